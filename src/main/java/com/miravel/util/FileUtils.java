/*
 * Path helpers built on java.io.File. getParentPath cuts a path at its last separator.
 * mkdirsForFile uses it to make the directories a path needs, and deleteRecursively removes a file
 * or a whole directory tree.
 */
package com.miravel.util;

import java.io.File;

public class FileUtils {

    public static String getParentPath(String filePath) {
        String parentPath = filePath;
        if (!StringUtils.isEmpty(filePath)) {
            // "/a/b/c.txt" gives "/a/b". "c.txt" has no separator and gives "". "/c.txt" gives ""
            // as well, because substring(0, 0) is empty.
            int lastIndex = filePath.lastIndexOf(java.io.File.separator);
            if (lastIndex == -1) {
                parentPath = "";
            } else {
                parentPath = filePath.substring(0, lastIndex);
            }
        }
        return parentPath;
    }

    public static boolean mkdirsForFile(String filePath) {
        boolean result = true;
        File file = new File(filePath);
        // Only an existing file has its parent directory created. A path that does not exist yet
        // is treated as a directory and created itself, so a new file path would become a
        // directory.
        if (file.isFile()) {
            String parentPath = getParentPath(filePath);
            if (StringUtils.isEmpty(parentPath)) {
                // A file in the root or in the current directory has an empty parent, and this
                // returns false.
                return false;
            }

            File parent = new File(parentPath);
            if (parent.exists() && parent.isDirectory()) {
                // already exists
            } else {
                result = parent.mkdirs();
            }
        } else if (file.exists() && file.isDirectory()) {
            // already exists
        } else {
            result = file.mkdirs();
        }
        return result;
    }

    public static boolean fileExists(String path) {
        boolean exists = false;
        if (!StringUtils.isBlank(path)) {
            File fileInfo = new File(path);
            if (fileInfo.exists() && fileInfo.isFile())
                exists = true;
        }
        return exists;
    }

    /**
     * A blank or missing path counts as success and returns true.
     */
    public static boolean deleteRecursively(String path) {
        boolean result = true;
        if (!StringUtils.isBlank(path)) {
            File file = new File(path);
            if (file.exists()) {
                if (file.isFile()) {
                    result = file.delete();
                } else if (file.isDirectory()) {
                    File[] allFiles = file.listFiles();
                    for (File oneFile : allFiles) {
                        if (oneFile.isFile()) {
                            // The results of deleting child files and subdirectories are ignored.
                            // If a child is left behind, the final delete of this directory fails,
                            // and that is what the method reports.
                            oneFile.delete();
                        } else if (oneFile.isDirectory()) {
                            String dirName = oneFile.getAbsolutePath();
                            deleteRecursively(dirName);
                        }
                    }
                    result = file.delete();
                } else
                    result = false;
            }
        }
        return result;
    }
}
