package com.evtetec.orange.presentation.model

/**
 * Marker interface for presentation models.
 */
interface PresentationModel
