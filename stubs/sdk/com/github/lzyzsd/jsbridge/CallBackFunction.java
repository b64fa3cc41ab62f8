// Stand-in for JsBridge (com.github.lzyzsd:jsbridge, not served by Maven Central): receives the
// page's reply to a message.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
	void onCallBack(String data);
}
