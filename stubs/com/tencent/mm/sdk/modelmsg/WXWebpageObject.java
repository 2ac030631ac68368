/*
 * Stand-in for the old WeChat SDK's web page share object (com.tencent.mm.sdk.modelmsg.WXWebpageObject),
 * which is not served. It carries the shared page's address.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
