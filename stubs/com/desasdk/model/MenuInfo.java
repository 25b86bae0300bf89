// Stand-in for the maker's SDK (com.desasdk): one row of a settings or drawer menu.
package com.desasdk.model;

public class MenuInfo {
    private final String title;
    private String description;
    private final boolean isHeader;
    private final boolean isDisabled;
    private final boolean isCheckRow;
    private boolean isChecked;

    public MenuInfo(int icon, String title, String description, boolean isHeader, boolean isDisabled,
                    boolean isCheckRow, boolean isChecked) {
        this.title = title;
        this.description = description;
        this.isHeader = isHeader;
        this.isDisabled = isDisabled;
        this.isCheckRow = isCheckRow;
        this.isChecked = isChecked;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public boolean isCheckRow() {
        return isCheckRow;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
