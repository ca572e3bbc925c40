/*
 * AlertDialog subclass that carries an integer index, so that button and dismiss callbacks can
 * tell native code which alert they belong to.
 */
package utility.jni;

import android.app.AlertDialog;
import android.content.Context;

public class CCAlertDialog extends AlertDialog {
    
    protected CCAlertDialog(Context context) {
        super(context);
    }
    
    public static CCAlertDialog create(Context context) {
        return new CCAlertDialog(context);
    }
    
    public int getIndex() {
    	return mIndex;
    }
    
    public void setIndex(int index) {
    	mIndex = index;
    }
    
    protected int mIndex;
}
