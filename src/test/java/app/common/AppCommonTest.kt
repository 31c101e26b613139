/*
 * Runs on Robolectric so Android classes such as Activity and Bitmap work in a JVM test. It checks
 * bucket ordering in the decoder and transcoder registries, the fixed-size array-backed list,
 * newest-first sorting of files, and the reward video bridge that maps numbered calls onto an ad
 * object. F and B are the File and Bitmap class keys used by the registries.
 */
package app.common

import android.app.Activity
import android.graphics.Bitmap
import com.bumptech.glide.load.resource.bitmap.UnitBitmapDecoder
import com.bumptech.glide.load.resource.file.FileDecoder
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder
import com.bykv.vk.openvk.api.proto.ValueSet
import com.bytedance.sdk.openadsdk.mediation.MediationConstant.BiddingLossReason
import com.qq.e.ads.rewardvideo.RewardVideoAD
import java.io.File
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppCommonTest {
    private val F = File::class.java
    private val B = Bitmap::class.java

    @Test fun registries() {
        val r = BucketedRegistry(); val f1 = FileDecoder(); val f2 = FileDecoder()
        r.append("b", f1, F, F); r.append("a", f2, F, F); r.append("a", UnitBitmapDecoder(), B, B)
        // Listed buckets go first and the rest follow in registration order, so ["a"] yields [a,
        // b] and f2 comes before f1.
        r.setBucketPriorityList(listOf("a"))
        assertEquals(listOf("a", "b"), r.bucketPriorityList)
        assertEquals(listOf(f2, f1), r.getDecoders(F, F))
        assertEquals(listOf(F), r.getDataClasses(F, Any::class.java))
        // Decoders match on their registered classes, so the Bitmap-to-Bitmap decoder is not found
        // for File to Bitmap.
        assertTrue(r.getDecoders(F, B).isEmpty())
        val t = TranscoderRegistry(); val bt = BitmapBytesTranscoder()
        // An unregistered pair whose target is a supertype of the source gets the identity
        // transcoder; File to Bitmap is neither registered nor such a pair, so it throws.
        assertSame(IdentityTranscoder.INSTANCE, t.getTranscoder(F, Any::class.java))
        t.register(B, ByteArray::class.java, bt)
        assertSame(bt, t.getTranscoder(B, ByteArray::class.java))
        assertThrows(IllegalArgumentException::class.java) { t.getTranscoder(F, B) }
    }

    @Test fun fixedArrayList() {
        val items = arrayOf<Any?>("a", null)
        val l = FixedArrayList<Any?>(items as Array<Any>, true)
        assertTrue(l.contains(null) && l.contains("a") && !l.contains("b"))
        assertEquals(listOf("a", null), l.iterator().asSequence().toList())
        // toArray() hands back the wrapped Object array itself, while the String-backed list below
        // yields a separate Object[].
        assertSame(items, l.toArray())
        val s = FixedArrayList(arrayOf("x", "y"), true)
        assertEquals(Array<Any>::class.java, s.toArray().javaClass)
        val big = arrayOf("1", "2", "3")
        // A longer destination is filled in place, and the slot after the last element is set to
        // null.
        assertSame(big, s.toArray(big)); assertArrayEquals(arrayOf("x", "y", null), big)
        assertArrayEquals(arrayOf("x", "y"), s.toArray(arrayOfNulls<String>(0)))
        assertTrue(s.containsAll(listOf("y")) && !s.containsAll(listOf("y", "q")))
        assertThrows(UnsupportedOperationException::class.java) { s.add("q") }
        assertThrows(UnsupportedOperationException::class.java) { s.clear() }
    }

    @Test fun newestFileFirst() {
        val a = File.createTempFile("old", null).apply { setLastModified(1000) }
        val b = File.createTempFile("new", null).apply { setLastModified(9000) }
        val files = mutableListOf(a, b)
        // Newer modification time sorts first: b at 9000 ms before a at 1000 ms.
        java.util.Collections.sort(files, FileModifiedComparator(null))
        assertEquals(listOf(b, a), files)
    }

    @Test fun rewardVideoBridge() {
        val ad = RewardVideoAD().apply { ecpm = 300; ecpmLevel = "L"; valid = true; extraInfo = mapOf("k" to 1) }
        val v = mutableMapOf<Int, Any?>()
        val vs = object : ValueSet {
            // The fake value set reads straight from the map, so a missing key makes the Int cast
            // throw.
            override fun intValue(k: Int) = v[k] as Int
            override fun <T> objectValue(k: Int, c: Class<T>) = c.cast(v[k])
        }
        val b = RewardVideoBridge(ad)
        fun call(type: Int) = b.call(type, vs, Any::class.java)
        assertEquals(300, call(40003))
        // Setter calls take their argument from the value set under a key of their own: 250 under
        // 50007 ends up in bidEcpm.
        v[50007] = 250; call(40007); assertEquals(250, ad.bidEcpm)
        assertEquals("L", call(40004))
        val act = Robolectric.buildActivity(Activity::class.java).get()
        v[50008] = act; call(40008); assertSame(act, ad.shownIn)
        v[50009] = b; call(40009); assertSame(b, b.callbackBridge)
        assertEquals(true, call(40010))
        v[40013] = 260; call(40013); assertEquals(260, ad.winPrice)
        v[50010] = mapOf(Strings.decode("") to BiddingLossReason.NO_AD); call(40014)
        assertEquals(BiddingLossMapper.NO_AD, ad.lossReason)
        assertEquals(mapOf("k" to 1), call(40015))
        // The 40012 query answers false until a 40011 call has been made.
        assertEquals(false, call(40012)); call(40011); assertEquals(true, call(40012))
    }
}
