package com.zhihu.matisse.filter;

/** Stand-in for the picker fork's video filter (see com.zhihu.matisse.Matisse). */
public class VideoFilter {
}
