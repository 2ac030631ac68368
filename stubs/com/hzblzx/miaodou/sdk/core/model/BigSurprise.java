/*
 * Stand-in for the Miaodou door SDK's opening bonus (com.hzblzx.miaodou.sdk.core.model.BigSurprise),
 * which is not served. The stand-in's locks hand out none, so nothing ever makes one.
 */
package com.hzblzx.miaodou.sdk.core.model;

public class BigSurprise {
}
