/*
 * Empty marker interface that the data-layer entity classes implement.
 */
package horizon.radio.orange.com.data.model

interface Entity
