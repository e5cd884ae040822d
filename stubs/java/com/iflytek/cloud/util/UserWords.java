// Stand-in for the iFlytek MSC SDK (speech service): a user word list for the lexicon.
package com.iflytek.cloud.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserWords {
    private final Map<String, List<String>> words = new LinkedHashMap<>();

    public void putWords(String name, ArrayList<String> list) {
        words.put(name, new ArrayList<>(list));
    }

    @Override
    public String toString() {
        return words.toString();
    }
}
