package com.zenbetec.zfengche.entry;

/**
 * 用户数据的本地存储
 */
public class UserDataStore {

}
