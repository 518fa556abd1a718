/*
 * Extends the PresentationModel marker, so search content also counts as a presentation model.
 */
package com.evtetec.orange.presentation.model

interface PresentationSearchContent : PresentationModel
