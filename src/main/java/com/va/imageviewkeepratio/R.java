package com.va.imageviewkeepratio;

/**
 * 自定义布局属性的R文件定义
 */
public final class R {

	public static final class attr {

		public static final int width_height_ratio     = 0x7f0100fc;
	}
	
	public static final class styleable {
		public static final int   ImageViewKeepRatio_width_height_ratio     = 0;
		public static final int[] ImageViewKeepRatio     = { 0x7f0100fc };

	}
}
