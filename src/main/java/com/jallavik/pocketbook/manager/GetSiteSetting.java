package com.jallavik.pocketbook.manager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The web-search site settings kept in a folder: recommended sites (recsite.txt), blocked sites
 * (preventsite.txt) and sites whose pages mix other content (confusedsite.txt), one domain a line.
 * A missing file means an empty list.
 */
public class GetSiteSetting {

    /**
     * The folder the three files are looked up in, joined with each file's name.
     */
    private final String mRoute;

    public GetSiteSetting(String route) {
        mRoute = route;
    }

    public List<String> getRecSite() throws IOException {
        return read("recsite.txt");
    }

    public List<String> getPreventSite() throws IOException {
        return read("preventsite.txt");
    }

    public List<String> getConfusedSite() throws IOException {
        return read("confusedsite.txt");
    }

    /**
     * The file is read as UTF-8. Lines are trimmed and blank ones skipped, so "  a.com \n\n b.com"
     * gives [a.com, b.com]. Duplicates are kept in file order.
     */
    private List<String> read(String name) throws IOException {
        List<String> sites = new ArrayList<>();
        File file = new File(mRoute, name);
        // A missing file gives an empty list; other read errors still throw IOException.
        if (!file.exists()) {
            return sites;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty()) {
                    sites.add(line);
                }
            }
        }
        return sites;
    }
}
