package com.evvaro.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvaro.india.Pozo.CalendarModel;
import com.evvaro.india.Utility.CustomHttpClient;
import com.evvaro.india.Utility.RestClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubs.server.StubServer;

/** The app's two ways to the company server (raw GET and Retrofit over https) reach the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    @Rule
    public final Server server = new Server();

    @Test
    public void loginLookupAndHttpsCallReachTheStandIn() throws Exception {
        String reply = CustomHttpClient.executeHttpGet("http://api.service.example/Service.asmx/HelloJSON?eid=9876543210");
        assertTrue(reply, reply.contains("\"individualname\":\"Asha Rao\""));
        assertEquals("", CustomHttpClient.executeHttpGet("http://api.service.example/Service.asmx/HelloJSON?eid=9000000000"));

        final AtomicReference<Response<CalendarModel>> answer = new AtomicReference<>();
        new RestClient("https://tasks.example").getApiService().GetTaskAllList("57").enqueue(new Callback<CalendarModel>() {
            @Override
            public void onResponse(Call<CalendarModel> call, Response<CalendarModel> response) {
                answer.set(response);
            }

            @Override
            public void onFailure(Call<CalendarModel> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        Server.waitUntil(() -> answer.get() != null);
        assertEquals("GET tasks.example /Service.asmx/TaskAll?ASno=57", StubServer.last("TaskAll"));
    }
}
