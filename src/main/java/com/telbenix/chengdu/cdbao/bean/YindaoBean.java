package com.telbenix.chengdu.cdbao.bean;

/**
 * Type argument of the guide's bannerIndex reply, whose pages come under banner (XWbanner).
 */
public class YindaoBean {
}
