/*
 * An empty marker type; unlike PresentationSearchContent, it does not extend PresentationModel.
 */
package com.evtetec.orange.presentation.model

interface PresentationSearchItem
