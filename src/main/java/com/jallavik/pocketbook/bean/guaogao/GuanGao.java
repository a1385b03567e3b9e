/*
 * Holds one response record in public, mutable fields (strings for images, text, sizes, ids and
 * links, plus two int status values), and toString renders them all on one line.
 */
package com.jallavik.pocketbook.bean.guaogao;

public class GuanGao
{
	/**
	 * Every string field starts as an empty string, so an unset value reads as "" rather than
	 * null.
	 */
	public String imgurl=""; //广告图片地址 
	public String imgurl2=""; // 大图广告 
	public String imgurl3=""; // 大图广告 
	public String wenzi=""; 				// 文字广告,可能为空 
	/**
	 * Width and height are kept as text, so callers must parse them before using them as numbers.
	 */
	public String width=""; 			// 广告图片的宽 
	public String height=""; 		// 广告图片的高 
	public String mediaid=""; // 广告媒体：百度：bd，搜狗：sg，夸克：kuak  
	public String planid=""; // 计划id 
	public String gotourl=""; // 点击广告后打开的链接 
	public String ip=""; // 广告请求ip 
	public String key=""; // 广告id 
	public String count_url=""; // 监控链接 
	public String click_url=""; // 点击链接 
	public String sdown_url=""; // 下载链接 
	public String edown_url=""; // 下载完成链接 
	public String finish_url=""; // 激活链接 
	public String is_link ="";  // 是否是深度链接，如果为1则应该使用gotourl里面的URL 
	public int succ=0; 		//成功标识 
	public int code=0; 			//错误代码 


	@Override
	public String toString() {
		// String fields are wrapped in single quotes and the two ints are not; a field later
		// assigned null prints as the word null.
		return "GuanGao{" +
				"imgurl='" + imgurl + '\'' +
				", imgurl2='" + imgurl2 + '\'' +
				", imgurl3='" + imgurl3 + '\'' +
				", wenzi='" + wenzi + '\'' +
				", width='" + width + '\'' +
				", height='" + height + '\'' +
				", mediaid='" + mediaid + '\'' +
				", planid='" + planid + '\'' +
				", gotourl='" + gotourl + '\'' +
				", ip='" + ip + '\'' +
				", key='" + key + '\'' +
				", count_url='" + count_url + '\'' +
				", click_url='" + click_url + '\'' +
				", sdown_url='" + sdown_url + '\'' +
				", edown_url='" + edown_url + '\'' +
				", finish_url='" + finish_url + '\'' +
				", is_link='" + is_link + '\'' +
				", succ=" + succ +
				", code=" + code +
				'}';
	}
}
