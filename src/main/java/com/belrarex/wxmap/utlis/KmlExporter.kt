package com.belrarex.wxmap.utlis

import android.content.Context
import java.io.File

/**
 * Writes placemarks as a KML document into the app's external files folder (the files folder
 * when there is none), where the FileProvider can share it.
 */
class KmlExporter(private val context: Context) {

    /** coordinates: "lng,lat lng,lat …", as KML orders them. */
    data class Placemark(val name: String, val description: String, val type: PlacemarkType, val coordinates: String)

    enum class PlacemarkType { POLYGON }

    /** Returns the written file's path, or null when writing failed. */
    fun export(placemarks: List<Placemark>, fileName: String): String? {
        val kml = StringBuilder()
        kml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
        kml.append("<kml xmlns=\"http://www.opengis.net/kml/2.2\">\n<Document>\n")
        kml.append("<name>").append(escape(fileName)).append("</name>\n")
        placemarks.forEach { placemark ->
            kml.append("<Placemark>\n")
            kml.append("<name>").append(escape(placemark.name)).append("</name>\n")
            kml.append("<description>").append(escape(placemark.description)).append("</description>\n")
            when (placemark.type) {
                PlacemarkType.POLYGON -> kml.append("<Polygon><outerBoundaryIs><LinearRing><coordinates>")
                    .append(linearRing(placemark.coordinates))
                    .append("</coordinates></LinearRing></outerBoundaryIs></Polygon>\n")
            }
            kml.append("</Placemark>\n")
        }
        kml.append("</Document>\n</kml>\n")
        return try {
            val file = File(context.getExternalFilesDir(null) ?: context.filesDir, "$fileName.kml")
            file.writeText(kml.toString())
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** A KML LinearRing: four or more tuples, the last one equal to the first (a track is closed back to its start). */
    private fun linearRing(coordinates: String): String {
        val ring = coordinates.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.toMutableList()
        if (ring.isEmpty()) return ""
        while (ring.size < 3) ring.add(ring.last())
        if (ring.first() != ring.last() || ring.size < 4) ring.add(ring.first())
        return ring.joinToString(" ")
    }

    private fun escape(text: String): String =
        text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
