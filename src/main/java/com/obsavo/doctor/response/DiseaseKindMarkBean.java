/*
 * A diagnosis category with its sub-labels. Only the nested label class is Serializable, so single
 * labels can be put into an Intent or Bundle, but the category object itself cannot be serialized
 * there.
 */
package com.obsavo.doctor.response;

import java.io.Serializable;
import java.util.List;

/**
 * 诊断结果分类及其子标签。
 */
public class DiseaseKindMarkBean {
    private String Name;
    private List<SubsetLabelsBean> SubsetLabels;

    /** 疾病分类名 */
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public List<SubsetLabelsBean> getSubsetLabels() {
        return SubsetLabels;
    }

    public void setSubsetLabels(List<SubsetLabelsBean> subsetLabels) {
        this.SubsetLabels = subsetLabels;
    }

    /**
     * The explicit serialVersionUID stops the JVM from deriving one from the class shape, so field
     * edits do not change it.
     */
    public static class SubsetLabelsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Primitive int, 0 when absent.
         */
        private int LabelId;
        private String LabelName;

        public int getLabelId() {
            return LabelId;
        }

        public void setLabelId(int labelId) {
            this.LabelId = labelId;
        }

        public String getLabelName() {
            return LabelName;
        }

        public void setLabelName(String labelName) {
            this.LabelName = labelName;
        }
    }
}
