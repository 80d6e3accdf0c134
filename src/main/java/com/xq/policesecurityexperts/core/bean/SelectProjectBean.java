/*
 * Carries one checklist item together with the inspector's verdict and, in ProjectBean, the item's
 * text, its problem description and its photos. The whole graph is Serializable, so it can be sent
 * as part of a larger object.
 */
package com.xq.policesecurityexperts.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One checklist item of a spot inspection with the inspector's verdict. Sent inside
 * SpotInspectionBean.inspectionContent.
 */
public class SelectProjectBean implements Serializable {

    /**
     * pass and noPass are separate flags, so an item that has not been judged has both false;
     * neither setter clears the other.
     */
    private boolean pass;
    private boolean noPass;
    //分数
    private int score;
    //重点项目
    private boolean importance;
    /**
     * Null until set; callers reading getProject().getImages() must make sure a ProjectBean was
     * assigned.
     */
    private ProjectBean project;

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public boolean isNoPass() {
        return noPass;
    }

    public void setNoPass(boolean noPass) {
        this.noPass = noPass;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isImportance() {
        return importance;
    }

    public void setImportance(boolean importance) {
        this.importance = importance;
    }

    public ProjectBean getProject() {
        return project;
    }

    public void setProject(ProjectBean project) {
        this.project = project;
    }

    /**
     * id and condition have only setters, so they are written for sending and never read back
     * here; the lists are stored by reference as given.
     */
    public static class ProjectBean implements Serializable {
        private String id;
        //检查项目
        private String projectTitle;
        //存在问题
        private String condition;
        //照片 (base64)
        private List<String> images;
        /**
         * Set independently of images; nothing here keeps the two lists the same length.
         */
        private List<String> imagesName;

        public void setId(String id) {
            this.id = id;
        }

        public String getProjectTitle() {
            return projectTitle;
        }

        public void setProjectTitle(String projectTitle) {
            this.projectTitle = projectTitle;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<String> getImagesName() {
            return imagesName;
        }

        public void setImagesName(List<String> imagesName) {
            this.imagesName = imagesName;
        }
    }
}
