package org.zalvoria.img;

/**
 * One photo of the gallery. Two beans are equal when their paths are equal, whatever their
 * checked state.
 */
public class PhotoBean {

    private final String path;
    private boolean check;

    public PhotoBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PhotoBean && (path == null ? ((PhotoBean) o).path == null : path.equals(((PhotoBean) o).path));
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
