/*
 * Checks that AdvertisingIdData equals any AdvertisingIdInfo with the same id, provider package
 * and limit flag, that equal values give equal hash codes, that the limit flag alone can make two
 * values differ, and the exact toString text.
 */
package ads.identifier

import androidx.ads.identifier.AdvertisingIdInfo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class AdvertisingIdDataTest {

    @Test
    fun equalsAnyInfoWithTheSameValues() {
        val data = AdvertisingIdData("id-1", "provider", true)
        val other = object : AdvertisingIdInfo() {
            override fun getId() = "id-1"
            override fun getProviderPackageName() = "provider"
            override fun isLimitAdTrackingEnabled() = true
        }
        // assertEquals calls data.equals(other), so only this direction of the comparison is
        // tested, against an anonymous subclass.
        assertEquals(data, other)
        assertEquals(data.hashCode(), AdvertisingIdData("id-1", "provider", true).hashCode())
        assertNotEquals(data, AdvertisingIdData("id-1", "provider", false))
        assertEquals("AdvertisingIdInfo{id=id-1, providerPackageName=provider, limitAdTrackingEnabled=true}", data.toString())
    }
}
