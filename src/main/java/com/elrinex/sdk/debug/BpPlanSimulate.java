/*
 * Builds a simulated blood-pressure plan and random results, saves the plan and results to the SDK
 * database, and writes or reads results as JSON in one fixed debug file. createBpPlan must run
 * before createBpResults, because result generation reads mBpPlan's start time, space-time array
 * and plan id, and throws if mBpPlan is still null. The database handle is taken from the SDK
 * manager when the object is constructed. saveBpResultsToLocal and readBpResults use the same file
 * path, so a saved list can be read back later.
 */
package com.elrinex.sdk.debug;

import com.elrinex.sdk.DfthSDKManager;
import com.elrinex.sdk.Others.Utils.FileUtils;
import com.elrinex.sdk.Others.Utils.IOUtils;
import com.elrinex.sdk.Others.Utils.Logger.Logger;
import com.elrinex.sdk.Others.Utils.TimeUtils;
import com.elrinex.sdk.database.DfthLocalDatabase;
import com.elrinex.sdk.model.bp.BpPlan;
import com.elrinex.sdk.model.bp.BpResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BpPlanSimulate {
    BpPlan mBpPlan ;
    private final DfthLocalDatabase mDatabase = DfthSDKManager.getManager().getDatabase();

    /**
     * Gson needs the TypeToken so that it keeps the generic List<BpResult> element type when
     * parsing a JSON array.
     */
    private List<BpResult> createResults(String json){
        Gson gson = new Gson() ;
        Type type = new TypeToken<List<BpResult>>(){}.getType() ;
        return gson.fromJson(json,type) ;
    }

    public boolean createBpPlan(long startTime , int dayInt , int nightInt, String userId){
        mBpPlan = new BpPlan() ;
        mBpPlan.setDayInterval(dayInt);
        mBpPlan.setNightInterval(nightInt);
        mBpPlan.setUserId(userId);
        mBpPlan.setStartTime(startTime,true);
        mBpPlan.getTotalCount();
        mBpPlan.setStatus(3);
        // Returns whatever the database reports for storing the plan; mBpPlan stays set even when
        // that is false.
        return mDatabase.updateBPPlan(mBpPlan) ;
    }

    /**
     * count must not exceed the length of mBpPlan.getSpaceTime(), because each index i reads that
     * array.
     */
    public List<BpResult> createBpResults(int count , String userId){
        List<BpResult> results = new ArrayList<>() ;
        Random random = new Random();
        for (int i = 0 ;i < count;i++){
            BpResult bpResult = new BpResult() ;
            bpResult.setType(1);
            bpResult.setUserId(userId);
            bpResult.setPlanId((int) mBpPlan.getStartTime());
            // Systolic values fall between 80 and 199 inclusive.
            bpResult.setSbp(random.nextInt(120)+80);
            // Diastolic equals sbp minus a value from 0 to sbp-1, so it stays between 1 and sbp;
            // for example, sbp 120 gives dbp from 1 to 120.
            bpResult.setDbp(bpResult.getSbp()-random.nextInt(bpResult.getSbp()));
            // Pulse values fall between 30 and 229 inclusive.
            bpResult.setPulseRate(random.nextInt(200)+30);
            Logger.e(TimeUtils.getTimeStr(1000* mBpPlan.getStartTime(),"yyyy-MM-dd HH:mm:ss"));
            // The start time is multiplied by 1000, so it is treated as seconds, and spaceTime[i]
            // is taken as minutes; for example, spaceTime[i] = 60 places the result 3,600,000 ms
            // after the start.
            bpResult.setMeasureTime(1000*mBpPlan.getStartTime() + mBpPlan.getSpaceTime()[i]*60*1000);
            bpResult.setPlanId(mBpPlan.getPlanId());
            results.add(bpResult);
        }
        return results ;
    }

    /**
     * Returns null both when the file is missing and when reading or JSON parsing fails, so
     * callers cannot tell the two cases apart.
     */
    public List<BpResult> readBpResults(){
        File file = new File(FileUtils.DEBUG_BP+File.separator+"bp.debug_bp");
        if(!file.exists()){
            return null ;
        }
        BufferedReader reader = null ;
        try{
            StringBuilder builder = new StringBuilder() ;
            reader = new BufferedReader(new FileReader(file));
            String line =null ;
            while ((line = reader.readLine())!=null){
                // Lines are joined without separators; JSON whitespace does not need them.
                builder.append(line);
            }
            return createResults(builder.toString()) ;
        }catch (Exception e){
            // unreadable or malformed file: reported as no results
        }finally {
            IOUtils.closeSlient(reader);
        }
        return null ;
    }

    /**
     * Stores each result with its own database call; a null list throws.
     */
    public void saveBpResults(List<BpResult> results){
        for(BpResult result:results){
            mDatabase.updateBPResult(result) ;
        }
    }

    public boolean saveBpResultsToLocal(List<BpResult> results) {
        Gson gson = new Gson();
        String json = gson.toJson(results);
        File file = new File(FileUtils.DEBUG_BP + File.separator + "bp.debug_bp");
        FileUtils.checkFile(file);
        BufferedWriter writer = null;
        try {
            // FileWriter replaces any earlier content, so each save overwrites the previous list.
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(json);
        } catch (IOException e) {
            return false;
        } finally {
            IOUtils.closeSlient(writer);
        }
        return true;
    }

}
