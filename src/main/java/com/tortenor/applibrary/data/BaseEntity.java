/*
 * An empty Serializable base class whose fixed serialVersionUID is inherited by subclasses.
 */
package com.tortenor.applibrary.data;

import java.io.Serializable;

/**
 * UI对象的基类
 *
 */
public class BaseEntity implements Serializable {

    private static final long serialVersionUID = 6337104618534280060L;

}
