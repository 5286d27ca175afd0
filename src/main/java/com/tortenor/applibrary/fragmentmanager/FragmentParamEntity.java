package com.tortenor.applibrary.fragmentmanager;

import java.io.Serializable;

/**
 * BaseFragmentActivity 启动时经 Intent 传给具体 Fragment 的参数
 */
public class FragmentParamEntity implements Serializable {
}
