/*
 * Holds two DanMu checks, and each one returns false for every input.
 */
import com.renberia.app.manager.engamement.danmu.DanMu

class DanMuAuditor {

    // 过滤敏感词
    fun filterSensitiveWords(danMu: DanMu): Boolean{
        return false
    }

// 过滤恶评
    fun audit(danMu: DanMu): Boolean{
        return false
    }
}
