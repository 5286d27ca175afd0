package com.obsavo.doctor.holders;

/**
 * 消息模板分类的一行，与医学科普的分类行（TemplateHolder）相同。
 */
public class TemplateHolder2 extends TemplateHolder {
}
