/*
 * Keeps key-value data in two-level caches that combine a memory cache and a disk cache. One cache
 * serves the whole system. Each known user has its own cache, named after the user id. The list of
 * user ids is itself stored in the system cache under KEY_ALL_USER, and the constructor rebuilds
 * one user cache per listed id. addUser extends that list, clearUser drops a user's cache but
 * keeps the id listed, and reset empties every user cache and then the system cache, the stored
 * user list with it.
 */
package com.dravavio.qiwuservice;

import com.dravavio.tool.utils.CacheDiskUtils;
import com.dravavio.tool.utils.CacheDoubleUtils;
import com.dravavio.tool.utils.CacheMemoryUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class QiWuStorage {

    private final CacheDoubleUtils systemCacheUtils;
    /**
     * User id to cache. Ids cleared through clearUser remain in the stored list but are absent
     * here.
     */
    private final Map<String, CacheDoubleUtils> userCacheUtilsMap;

    QiWuStorage(){
        systemCacheUtils = CacheDoubleUtils.getInstance(
                CacheMemoryUtils.getInstance(".System", 1024),
                CacheDiskUtils.getInstance(".System")
        );
        userCacheUtilsMap = new HashMap<>();
        for(String userId : getAllUser()) {
            userCacheUtilsMap.put(userId, CacheDoubleUtils.getInstance(
                    CacheMemoryUtils.getInstance(userId, 1024),
                    CacheDiskUtils.getInstance(userId)
            ));
        }
    }

    public Serializable getOfSystem(String key){
        Object object = systemCacheUtils.getSerializable(key);
        // A missing key yields null. Any other value is cast to Serializable.
        return object == null ? null : (Serializable) object;
    }

    public void putOfSystem(String key, Serializable val){
        systemCacheUtils.put(key, val);
    }

    public void removeOfSystem(String key){
        systemCacheUtils.remove(key);
    }

    public Serializable getOfUser(String uid, String key){
        if(userCacheUtilsMap.containsKey(uid)){
            // An unknown or cleared uid yields null rather than an error.
            return (Serializable) userCacheUtilsMap.get(uid).getSerializable(key);
        }else{
            return null;
        }
    }

    public void putOfUser(String uid, String key, Serializable val){
        // Writes for an unknown or cleared uid are dropped without notice.
        if(userCacheUtilsMap.containsKey(uid)){
            userCacheUtilsMap.get(uid).put(key, val);
        }
    }
    public void addUser(String uid){
        List<String> allUser = getAllUser();
        // Adding an id that is already listed only recreates its cache if it was cleared. Otherwise
        // the updated list is written back to the system cache.
        if(!userCacheUtilsMap.containsKey(uid)) {
            userCacheUtilsMap.put(uid, CacheDoubleUtils.getInstance(
                    CacheMemoryUtils.getInstance(uid, 1024),
                    CacheDiskUtils.getInstance(uid)
            ));
        }
        if(!allUser.contains(uid)) {
            allUser.add(uid);
            systemCacheUtils.put(KEY_ALL_USER, (Serializable) allUser);
        }
    }
    public void clearUser(String uid){
        if(userCacheUtilsMap.containsKey(uid)) {
            // remove returns the cache that was mapped, and clear then empties its stored data.
            userCacheUtilsMap.remove(uid).clear();
        }
    }
    public void reset(){
        for(String userId : getAllUser()) {
            // a user cleared by clearUser is still listed but no longer cached
            CacheDoubleUtils userCacheUtils = userCacheUtilsMap.remove(userId);
            if(userCacheUtils != null) {
                userCacheUtils.clear();
            }
        }
        // Runs after the user loop, because clearing the system cache also removes the user list
        // that the loop reads.
        systemCacheUtils.clear();
    }

    /**
     * A constant string, so it is already set when the constructor calls getAllUser even though it
     * is declared after it.
     */
    private final String KEY_ALL_USER = "AllUser";

    public List<String> getAllUser() {
        List<String> allUser = (List<String>) systemCacheUtils.getSerializable(KEY_ALL_USER);
        // A fresh empty list is returned when nothing is stored. addUser then writes the list back
        // once it has changed.
        return allUser == null ? new ArrayList<>() : allUser;
    }
}
