/*
 * Weather record for one city: current, day and night temperatures, wind, air and update time, all
 * stored as strings.
 */
package com.norbelia.total.bean

data class FreeWeather(
        val air: String,
        val city: String,
        val cityid: String,
        val tem: String,
        val tem_day: String,
        val tem_night: String,
        val update_time: String,
        val wea: String,
        val wea_img: String,
        val win: String,
        val win_meter: String,
        val win_speed: String
)
