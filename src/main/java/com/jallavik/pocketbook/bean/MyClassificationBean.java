/*
 * Named shelf whose identity is only its Long id, so it can be matched in lists and hash sets even
 * when its name changes.
 */
package com.jallavik.pocketbook.bean;

/**
 * 自定义书架(分类)，以 json 存在设置中
 */
public class MyClassificationBean {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MyClassificationBean)) return false;
        Long otherId = ((MyClassificationBean) o).id;
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
