// Stand-in for Umeng socialize SnsPlatform: a share board entry (parameter type only).
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
