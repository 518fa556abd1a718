package com.dorlalor.device.player
