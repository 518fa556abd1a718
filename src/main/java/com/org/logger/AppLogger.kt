package com.org.logger

import com.org.loggerapi.Logger

/** The app's [Logger]: its logging goes through [RLog]. */
class AppLogger : Logger
