/*
 * Compares words by pronunciation using a pinyin table loaded from data/pinyin.dat under the
 * external cache dir. Hot words go into a separate PinYinDB, which isSameWord does not read in
 * this class.
 */
package com.renberia.app.manager.session

import com.dravavio.phoneticize.QiWuPinYing
import com.renberia.lib.Global

class HotWord {

    val qiWuPinYing = QiWuPinYing()
    private val mPinYinDB: QiWuPinYing.PinYinDB

    init {
        qiWuPinYing.initPinYin(Global.getExternalCacheDir() + "data/pinyin.dat")
        mPinYinDB = QiWuPinYing.PinYinDB()
    }

    fun addHotWord(hotWords : List<String>){
        // An empty list returns early, so the previous hot words stay in place instead of being
        // cleared.
        if (hotWords.size == 0){return}
        with(mPinYinDB) {
            // Each non-empty call replaces the whole set rather than adding to it.
            clear()
            add(hotWords.toTypedArray())
        }
    }

    fun isSameWord(word1: String, word2: String): Boolean {
        return qiWuPinYing.comparePinYin(word1, word2, 6000)
    }


}
