/*
 * Plain data holder for an alert request queued to the UI handler.
 */
package utility.jni;

public class AlertMessage {
	public int index;
	public int btn_num;
	public String title;
	public String msg;
	public String btn1_text;
	public String btn2_text;
}
