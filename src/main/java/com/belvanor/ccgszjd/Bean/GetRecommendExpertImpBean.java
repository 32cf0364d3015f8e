/*
 * Holds a msg string and a list of ProjectBean entries, each carrying a name and an int id.
 */
package com.belvanor.ccgszjd.Bean;

import java.util.List;

public class GetRecommendExpertImpBean {
    private String msg;
    private List<ProjectBean> project;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ProjectBean> getProject() {
        return project;
    }

    public void setProject(List<ProjectBean> project) {
        this.project = project;
    }

    /**
     * Being static, this class can be created without an outer instance, as reflective parsers
     * require.
     */
    public static class ProjectBean {
        private String eRealName;
        private int id;

        public String getERealName() {
            return eRealName;
        }

        public void setERealName(String eRealName) {
            this.eRealName = eRealName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
