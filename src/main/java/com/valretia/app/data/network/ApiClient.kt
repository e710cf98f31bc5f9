package com.valretia.app.data.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    /**
     * The backend's address, from the system property valretia.api.url when it is set.
     */
    val BASE_URL: String = System.getProperty("valretia.api.url") ?: "http://127.0.0.1:8088/api/"

    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
