/*
 * Dialog that, once its confirm button is pressed, downloads the file at url on a worker thread
 * into DOWNLOAD_PATH, then offers it for install if it is an APK. The worker writes fileSize,
 * downLoadFileSize and filename and posts codes 0, 1, 2 or -1 through handler, which reads those
 * fields to update the bar and percentage, start the install or show an error. pb, tv and the
 * buttons are bound in onCreate, so the dialog must be shown before a download starts.
 */
package com.galnorix.tool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dorrelor.diaoc.MainActivityDorrelor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.client.ClientProtocolException;

public class DownLoadDialog extends AlertDialog 
{
	Context context;
	TextView tv;
	String url;
	ProgressBar pb;
	Button cancle;
	Button sure;
	long fileSize;
	long downLoadFileSize = 0;
	String filename;
	String fileNa;
	String fileEx;
	/**
	 * down_file and installApk both append filename directly to this path with no separator, so
	 * the file written and the file installed have the same path.
	 */
	String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + "Xjoy"; 
	
	public DownLoadDialog(Context context,String _url) 
	{ 
		super(context,context.getResources().getIdentifier("MyDialog", "style", context.getPackageName()));
		this.context = context;
		this.url =  _url;
	}
	
	private void sendMsg(int flag) 
	{ 
		Message msg = new Message();
		msg.what = flag; 
		handler.sendMessage(msg); 
	}
	
	/**
	 * Created in a field initializer, so it is bound to the looper of the thread that constructs
	 * the dialog, and the view updates run there rather than on the download thread.
	 */
	private Handler handler = new Handler()
	{ 
		@Override
		public void handleMessage(Message msg) 
		{ 
			if(!Thread.currentThread().isInterrupted())
			{
				switch (msg.what) 
				{ 
					case 0:
						pb.setMax((int) fileSize); 	
						Log.v("fileSize", String.valueOf(fileSize));	
						// fall through to refresh the progress display
					case 1:
						long temp = downLoadFileSize; 
						Log.v("size", String.valueOf(temp));
						tv.setVisibility(View.VISIBLE);
						pb.setProgress((int) downLoadFileSize); 
						// fileSize is above zero here because down_file throws before posting 0
						// otherwise; e.g. 512 of 2048 bytes shows 25%.
						long percent =  temp*100/fileSize; 
						tv.setText(String.valueOf(percent)+"%");
						break; 
					case 2: 
						installApk(new File(DOWNLOAD_PATH+filename));
						super.handleMessage(msg); 
						return; 
					// On error only the cancel button is re-enabled, so the user can leave the
					// activity but cannot retry from this dialog.
					case -1: 
						tv.setVisibility(View.VISIBLE);
						tv.setText(msg.getData().getString("error")); 
						cancle.setClickable(true);
						cancle.setEnabled(true);
						super.handleMessage(msg); 
						return; 
				} 
			}
			super.handleMessage(msg); 
		} 
	};
	
	
	public void down_file(String url, String path) throws IOException        
	{ 
		  filename = url.substring(url.lastIndexOf("/") + 1);       
	 
	      URL myURL = new URL(url);  
	      URLConnection conn = myURL.openConnection(); 
	      conn.connect(); 
	      InputStream is = conn.getInputStream(); 
	      this.fileSize = conn.getContentLength();
	      
	      // getContentLength returns -1 when the length is unknown; throwing here makes the worker
	      // post -1 with this message instead of drawing progress against a zero maximum.
	      if (this.fileSize <= 0) 
	      {
				throw new IOException("无法获知文件大小 ");
	      }
	      
	      if (is == null) 
	      { 
	         throw new RuntimeException("stream is null"); 
	      } 

	      FileOutputStream out = new FileOutputStream(path+filename); 
	      byte[] buf = new byte[1024]; 
	      int len; 
	      sendMsg(0); 
	      
	      while ((len = is.read(buf)) != -1) 
	      { 
	    	 downLoadFileSize=(downLoadFileSize+len);
	         sendMsg(1);  
	         out.write(buf, 0, len);        
	      } 
	      out.close();
	      sendMsg(2); 
	     
	      try 
	      { 
	    	  is.close(); 
	      } catch (Exception ex) { 
	    	  Log.e("tag", "error: " + ex.getMessage(), ex); 
	      } 
	     
	} 
	
	/**
	 * Dismisses the dialog in every case, but asks the system to open the file only when its name
	 * ends in .apk.
	 */
	protected void installApk(File file) 
	{ 
		this.dismiss();
		if (file.toString().endsWith(".apk")) 
		{ 
			Intent intent = new Intent(); 
			intent.setAction(Intent.ACTION_VIEW); 
			intent.setDataAndType(Uri.fromFile(file), 
					"application/vnd.android.package-archive"); 
			context.startActivity(intent); 
		} 
	}
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) 
	{ 

		super.onCreate(savedInstanceState);
	    int id = context.getResources().getIdentifier("dialog", "layout", context.getPackageName());	
		LinearLayout layout=(LinearLayout)LayoutInflater.from(context).inflate(id, null);
		this.setContentView(layout);
		// Because the dialog is not cancelable, back does not close it; leaving goes through
		// cancel, which casts context to MainActivityDorrelor and so needs the dialog built with
		// that activity.
		this.setCancelable(false);
		int pb_id=context.getResources().getIdentifier("down_pb", "id", context.getPackageName());	 
		pb=(ProgressBar)findViewById(pb_id);
		int tv_id=context.getResources().getIdentifier("tv", "id", context.getPackageName());
		tv=(TextView)findViewById(tv_id);
		
		int cancle_id=context.getResources().getIdentifier("button_cancle", "id", context.getPackageName());
		cancle=(Button)findViewById(cancle_id);
		cancle.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				((MainActivityDorrelor) context).finish();
			}
		});
		
		int sure_id=context.getResources().getIdentifier("button_sure", "id", context.getPackageName());
		sure=(Button)findViewById(sure_id);
		sure.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Both buttons are disabled before the thread starts, so the download cannot be
				// started twice or abandoned midway.
				cancle.setClickable(false);
				cancle.setEnabled(false);
				sure.setClickable(false);
				sure.setEnabled(false);
				
				Thread thread = new Thread() 
				{ 
					public void run() 
					{ 
						try {
							down_file(url, DOWNLOAD_PATH);
						} catch (ClientProtocolException e1) {
							// ClientProtocolException is a subclass of IOException and is caught
							// first, so it is only printed and posts no error message to the
							// dialog.
							e1.printStackTrace();
						} catch (IOException e1) {
							e1.printStackTrace();
							Message msg = new Message();
							msg.what = -1;
							msg.getData().putString("error", e1.getMessage());
							handler.sendMessage(msg);
						} 
					} 
				};  
				
				thread.start();
			}
		});
		
	} 
}
