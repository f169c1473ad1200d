package com.calberex.base;

/** 视频广告 */
public abstract class VideoAd extends AdHolder {
}
