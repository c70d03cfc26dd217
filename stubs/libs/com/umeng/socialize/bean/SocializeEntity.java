// Stand-in for the Umeng share SDK (not served by any registry): the shared item handed to a
// platform click listener. The app uses it as a type only.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
