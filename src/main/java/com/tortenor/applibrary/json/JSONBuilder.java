/*
 * The base type for converters from a JSONObject to an entity T; subclasses implement build and
 * may read root, which defaults to an empty string.
 */
package com.tortenor.applibrary.json;

import org.json.JSONObject;

/**
 * JSON构造器，此类为JSON构造器抽象类，所有构造器都应当继承此类，构造器实现将JSON数据转换为构造时传入的类T的实体。
 */
public abstract class JSONBuilder<T> {

    protected String root = "";

    /**
     * 设置要转换的JSON数据根节点。子类均应保存JSON数据根节点，如果为空，则从当前JSONObject开始改造成新实体。
     **/
    public void setRoot(String root) {
        this.root = root;
    }

    /**
     * 构造新实体
     *
     * @param jsonObj 要转换的JSONObject结构数据
     * @return 返回构造后的实体
     * @throws Exception
     */
    public abstract T build(JSONObject jsonObj) throws Exception;
}
