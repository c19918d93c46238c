/*
 * Scans an XML string with a pull parser and returns the text of the last Ticket element, or null
 * if there is none.
 */
package com.zaldara.utils;

import android.util.Xml;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

/**
 * 针对返回数据xml的简单解析，取出Ticket的值
 */
public class PullXmlTools {

	public static String getSsoUrl(String url) throws Exception {
		String ssoUrl = null;
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(url));
		int eventType = parser.getEventType();
		while(eventType!=XmlPullParser.END_DOCUMENT){
			if("Credential".equals(parser.getName())){
				eventType = parser.next();
			}
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
			case XmlPullParser.START_TAG:
				if("Ticket".equals(parser.getName())){
					// nextText leaves the parser on the Ticket end tag, so the next() below moves
					// past it; a later Ticket overwrites an earlier one.
					String _ssoUrl =  parser.nextText();
					if (null!=_ssoUrl) {
						ssoUrl = _ssoUrl;
					}
				}
				break;
			}
			eventType = parser.next();
		}
		return ssoUrl;
	}

}
