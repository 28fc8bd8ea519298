package com.cyrotec.app.plugin.common.fragment;

/** Stand-in for the host's picture picker fragment: the address prefix of uploaded pictures. */
public class PublishImageFragment extends android.support.v4.app.Fragment {
    public static String picUrl = "http://img.example.invalid/";
}
