/*
 * Maps each of three risk levels to a display label and a hex color string.
 */
package com.valretia.app.data.model

/**
 * Risk Level Enum
 */
enum class RiskLevel(val displayName: String, val color: String) {
    LOW("Risiko Rendah", "#4CAF50"),
    MODERATE("Risiko Sedang", "#FF9800"),
    HIGH("Risiko Tinggi", "#F44336")
}
