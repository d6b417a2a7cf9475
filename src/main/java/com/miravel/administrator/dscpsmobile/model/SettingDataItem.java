package com.miravel.administrator.dscpsmobile.model;

/**
 * 选择项: a code with its title, and whether it is checked. Two items with the same code are the
 * same choice, so SettingData.addItem keeps one of them.
 */
public class SettingDataItem {
    private String code;
    private String title;
    private boolean check;

    public SettingDataItem(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SettingDataItem)) {
            return false;
        }
        String other = ((SettingDataItem) o).code;
        return code == null ? other == null : code.equals(other);
    }

    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }
}
