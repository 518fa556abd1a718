package com.org.logger

import com.org.loggerapi.Logger

/** The app's [Logger] in Koin (EpisodeDataRepoImpl takes it); like the interface, it has no members. */
class AppLogger : Logger
