package com.welnoto.shzx.model;

/**
 * Play authorisation of a video (getVideoAuth); the app reads nothing of it yet.
 */
public class VideoResModel {
}
