/*
 * Activity whose only work is to show the activity_most_popular_radios layout when created.
 */
package com.orange.radio.horizon

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class MostPopularRadiosActivity :AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_most_popular_radios)
    }
}
