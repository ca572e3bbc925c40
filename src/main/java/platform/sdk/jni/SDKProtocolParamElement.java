/*
 * Key/value string pair passed across the native boundary; both fields start as empty strings.
 */
package platform.sdk.jni;

public class SDKProtocolParamElement {
	public String key = "";
    public String value = "";
    
    public SDKProtocolParamElement() {
    }
    
    public SDKProtocolParamElement(String k, String v) {
    	key = k;
    	value = v;
    }
}
