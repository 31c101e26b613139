/*
 * Tests the web resource cache. Packages unzipped into a cache folder with an index file are
 * served for matching URLs. Unzipping stops at an entry whose path leaves the target folder, and
 * load statistics are dropped once reported. DownloadHelper reports prepare and then either
 * completion or failure. zip writes the given name and text pairs into p.zip in the cache dir,
 * rewriting that same file on every call.
 */
package com.kwad.sdk.core.webview.cache

import com.kwad.sdk.core.webview.cache.download.DownloadHelper
import com.kwad.sdk.core.webview.cache.util.CacheFileUtils
import com.kwad.sdk.core.webview.cache.util.LoadStatsReporter
import com.kwad.sdk.hybrid.model.DownloadTask
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WebCacheTest {
    private val ctx = RuntimeEnvironment.getApplication()

    private fun zip(vararg entries: Pair<String, String>) = File(ctx.cacheDir, "p.zip").apply {
        ZipOutputStream(outputStream()).use { z -> for ((n, t) in entries) { z.putNextEntry(ZipEntry(n)); z.write(t.toByteArray()) } }
    }

    @Test fun interceptResource() {
        val task = DownloadTask().apply { sceneId = "s"; dirName = "d" }
        val msg = LoadStatsReporter.LoadMessage()
        // msg is shared by every lookup and holds the reason for the latest refused lookup.
        fun get(url: String) = WebResourceCache.interceptResource(ctx, url, task, msg, false)
        // Keys are host plus path. app.js sets its own mime type and status, and index.html sets
        // neither.
        val index = """{"h5.example/index.html":{},"h5.example/js/app.js":{"mimeType":"text/javascript","status":201},
            "h5.example/css/site.css":{"mimeType":"text/css"}}"""
        CacheFileUtils.unzip(ctx, zip(CacheFileUtils.INDEX_FILE_NAME to index, "h5.example/index.html" to "<p>",
            "h5.example/js/app.js" to "x", "h5.example/css/site.css" to "p{}").path, CacheFileUtils.getSubDirPath(ctx, "d"))
        // Lookups ignore the scheme: both http and https URLs map to the host-and-path key.
        val r = get("http://h5.example/js/app.js")!!
        assertEquals("text/javascript", r.mimeType); assertEquals(201, r.statusCode)
        assertEquals("x", r.data.reader().readText())
        // An entry without a mime type still answers text/html for the .html file.
        assertEquals("text/html", get("https://h5.example/index.html")!!.mimeType)
        // A URL with no index entry returns null.
        assertNull(get("http://h5.example/js/b.js"))
        val e = WebResourceCache.getEntry("h5.example/js/app.js")
        // With an unaccepted mime type the lookup returns null and records that type in msg.
        e.mimeType = "bad"; assertNull(get("http://h5.example/js/app.js")); assertEquals("bad", msg.msg)
        // With a valid mime type but the file deleted, the lookup returns null and records the
        // missing file path.
        e.mimeType = "text/html"; File(e.filePath).delete()
        assertNull(get("http://h5.example/js/app.js")); assertEquals(e.filePath, msg.msg)
    }

    @Test fun unzipStopsAtEntryLeavingFolder() {
        val out = File(ctx.filesDir, "pkg")
        // Entries are processed in order. a/b.txt is written, ../evil would leave the folder, and
        // c.txt after it must never appear, showing that unzip stops rather than skipping the bad
        // entry.
        CacheFileUtils.unzip(ctx, zip("a/b.txt" to "a/b.txt", "../evil" to "", "c.txt" to "").path, out.path)
        assertEquals("a/b.txt", File(out, "a/b.txt").readText())
        assertFalse(File(ctx.filesDir, "evil").exists() || File(out, "c.txt").exists())
    }

    @Test fun statsRemovedOnceReported() {
        // Statistics recorded under a key must be removed once reportSuccess runs for it.
        // Page-ready followed by a page event for k2 must also leave nothing behind.
        val stats = LoadStatsReporter.statsByKey
        LoadStatsReporter.recordValue("k", "v"); LoadStatsReporter.recordResourceLoad("k", "js", "http://h/a.js")
        assertTrue(stats.containsKey("k"))
        LoadStatsReporter.reportSuccess("http://h/", "k"); assertFalse(stats.containsKey("k"))
        LoadStatsReporter.recordPageReady("k2"); LoadStatsReporter.recordPageEvent("http://h/", "k2", "", "{}")
        assertFalse(stats.containsKey("k2"))
    }

    @Test fun download() {
        // Port 0 lets the system choose a free port on the loopback address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Only /p.zip is served, with the three bytes "abc"; any other path gets the server's
        // not-found answer.
        server.createContext("/p.zip") { it.sendResponseHeaders(200, 3); it.responseBody.use { o -> o.write("abc".toByteArray()) } }
        server.start()
        val dest = File(ctx.cacheDir, "dl")
        fun run(path: String): List<String> {
            // Callbacks may arrive on another thread, hence the synchronized list and a latch
            // released by either end callback.
            val ev = Collections.synchronizedList(mutableListOf<String>()); val done = CountDownLatch(1)
            val t = DownloadTask().apply { packageUrl = "http://127.0.0.1:${server.address.port}$path"; sceneExtra = dest.path }
            DownloadHelper.startDownload(t, object : DownloadHelper.DownloadCallback {
                override fun onPrepare(d: DownloadTask) { ev += "prepare" }
                // onCancel is where the test records completion. A good download must produce
                // prepare followed by done.
                override fun onCancel(d: DownloadTask) { ev += "done"; done.countDown() }
                // Recording "?" for any other task makes the fail check also prove that the
                // started task is the one reported.
                override fun onFail(d: DownloadTask) { ev += if (d === t) "fail" else "?"; done.countDown() }
            })
            // Waits at most ten seconds for an end callback before failing.
            assertTrue(done.await(10, TimeUnit.SECONDS)); return ev
        }
        try {
            assertEquals(listOf("prepare", "done"), run("/p.zip")); assertEquals("abc", dest.readText())
            // A path the server does not serve must end in onFail after prepare.
            assertEquals(listOf("prepare", "fail"), run("/none"))
        } finally { server.stop(0) }
    }
}
