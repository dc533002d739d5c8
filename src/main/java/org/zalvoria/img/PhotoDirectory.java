package org.zalvoria.img;

import java.util.ArrayList;
import java.util.List;

/**
 * One album: its name and its photos, newest first. The cover is the first photo's path.
 */
public class PhotoDirectory {

    private final String name;
    private final List<PhotoBean> files = new ArrayList<>();
    private boolean check;

    public PhotoDirectory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<PhotoBean> getFiles() {
        return files;
    }

    public String getCover() {
        return files.isEmpty() ? null : files.get(0).getPath();
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
