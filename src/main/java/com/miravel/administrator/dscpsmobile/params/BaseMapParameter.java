/*
 * Request parameter map that, when prepared with a Context, adds the app package name, its version
 * code, the device id nested under deviceInfo, and the logged-in student's ids.
 */
package com.miravel.administrator.dscpsmobile.params;

import android.content.Context;

import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.model.common.Student;
import com.miravel.device.DeviceInfo;
import com.miravel.http.SitMapParameter;

import java.util.HashMap;

public class BaseMapParameter extends SitMapParameter {

    public static final String DATA_KEY = "data";

    public BaseMapParameter() {
    }

    @Override
    public void perpareBaseParam(Context context) {
        //把当前包名传递
        this.put("packageName",context.getPackageName());

        //获取当前应用编码
        try {
            // The package lookup can throw; if it does, only the version entry is left out and the
            // remaining fields are still added.
            int appVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            this.put("version",appVersionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //添加设备标识
        String deviceId = DeviceInfo.getDeviceId(context);


        HashMap<String,String> deviceInfo = new HashMap<>();
        // Wrapped in its own map, so the device id is sent as an object with a single imei entry.
        deviceInfo.put("imei",deviceId);

        this.put("deviceInfo",deviceInfo);

        Student student = AppContext.getInstance().getLoginedStudent();
        if(student!=null){
            // Values the caller already put are kept: only missing ids are filled from the
            // logged-in student, and none are added when no student is logged in.
            if(!this.containsKey("studentDsId")){
                this.put("studentDsId",student.getDsId());
            }

            if(!this.containsKey("studentId")){
                this.put("studentId",student.getId());
            }
        }
    }

}
